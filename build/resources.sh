#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (target/aars for the app, target/test-aars for the tests), puts
# their classes on the class path (target/classes, target/test-classes), and compiles the app's
# resources with theirs through Debian's aapt: R.java for the app and each library package that has
# resources, and the resource apk that Robolectric loads (see test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar
res=(-S src/main/res)
pkgs=()
for aar in $t/aars/*.aar $t/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  d=$t/aar/$(basename "$aar" .aar)
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  case "$aar" in $t/aars/*) out=$t/classes ;; *) out=$t/test-classes ;; esac
  unzip -qo "$d/classes.jar" -d $out
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $t/generated-sources/r -F $t/resources.ap_
# The settings-server stand-in's self-signed certificate for settings.example, also the runs' trust store.
[ -f $t/settings-example.p12 ] || keytool -genkeypair -alias settings.example -keyalg RSA -validity 3650 \
  -dname CN=settings.example -ext SAN=dns:settings.example -storetype PKCS12 \
  -keystore $t/settings-example.p12 -storepass settings -keypass settings
