/*
 * Checks the services list: SecAct shows fourteen rows through its adapter, and row 13 is titled
 * Adhar Authentication History. Clicking row 1 opens WebAct with that row's label and address as
 * the title and key extras.
 */
package com.zalvirex.downloduidia.adharupadat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class SecActTest extends AppTest {
    @Test
    public void listShowsTheServicesAndOpensOneInTheWebPage() {
        SecAct list = start(SecAct.class);
        ListView rows = list.findViewById(R.id.adharlist);
        assertEquals(14, rows.getAdapter().getCount());
        // Passing null for the recycled view makes the adapter inflate a fresh row.
        TextView label = rows.getAdapter().getView(13, null, rows).findViewById(R.id.row_title);
        assertEquals("Adhar Authentication History", label.getText().toString());

        shadowOf(rows).performItemClick(1);
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(WebAct.class.getName(), page.getComponent().getClassName());
        assertEquals("Correction and Update", page.getStringExtra("title"));
        assertEquals("https://ssup.uidai.gov.in/web/guest/update", page.getStringExtra("key"));
    }
}
