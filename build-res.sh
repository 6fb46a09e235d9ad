#!/bin/sh
# Maven puts no AAR on a class path. This unpacks the AARs that maven-dependency-plugin copied to
# target/aar: their classes go to target/classes, their res/ folders to aapt, which makes R for the
# app and for each library package (same ids) and the resource table that Robolectric loads.
set -e
cd "$(dirname "$0")/target"
rm -rf aar-x gen
mkdir -p classes gen
res="-S ../src/main/res"
pkgs=""
for aar in aar/*.aar; do
    x=aar-x/$(basename "$aar" .aar)
    mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
    if [ -f "$x/classes.jar" ]; then unzip -q -o "$x/classes.jar" -d classes; fi
    if [ -d "$x/res" ]; then res="$res -S $x/res"; fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ]; then pkgs="$pkgs:$pkg"; fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${pkgs#:}" -J gen -F app.ap_
javac -nowarn -d classes $(find gen -name R.java)
