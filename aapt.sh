#!/bin/sh
# Run by Maven (generate-sources) after copy-dependencies has put the AARs in target/aar/<scope>/.
# Puts each AAR's classes beside the project's (test-scope ones beside the tests), then compiles
# the project's and the AARs' resources with Debian's aapt into target/app.ap_, which Robolectric
# loads, and writes the AARs' R classes to target/generated-sources/r.
set -e
cd target
rm -rf aar-res generated-sources/r && mkdir -p aar-res generated-sources/r classes test-classes
res= packages=
for aar in aar/*/*.aar; do
    name=$(basename "$aar" .aar)
    out=classes; [ "$(basename "$(dirname "$aar")")" = test ] && out=test-classes
    unzip -qo "$aar" classes.jar -d "aar-res/$name" && unzip -qo "aar-res/$name/classes.jar" -d $out
    if unzip -qo "$aar" 'res/*' -d "aar-res/$name" 2>/dev/null; then
        res="$res -S aar-res/$name/res"
        package=$(unzip -p "$aar" AndroidManifest.xml | sed -n 's/.*package="\([^"]*\)".*/\1/p')
        # androidx.fragment.R is checked in under src/main/java.
        [ "$package" = androidx.fragment ] || packages="$packages:$package"
    fi
done
# aapt 1 does not know the <id name=".."/> form of newer AARs.
sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|' aar-res/*/res/values/values.xml
aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res $res -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${packages#:}" -J generated-sources/r -F app.ap_
# com.example.winbox.R is checked in too, with the ids that res/values/public.xml pins.
rm generated-sources/r/com/example/winbox/R.java
