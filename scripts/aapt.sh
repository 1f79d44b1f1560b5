#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied into target/aars: their classes go to
# target/classes, their resources to aapt, which makes R for the app and each library.
set -e
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r
LIBS=""
PKGS=""
for a in $T/aars/*.aar; do
    n=$(basename "$a" .aar)
    rm -rf "$T/aar/$n"
    unzip -q -o "$a" -d "$T/aar/$n"
    if [ -f "$T/aar/$n/classes.jar" ]; then
        unzip -q -o "$T/aar/$n/classes.jar" -d $T/classes
    fi
    if [ -d "$T/aar/$n/res" ] && [ -n "$(ls -A "$T/aar/$n/res")" ]; then
        LIBS="$LIBS -S $T/aar/$n/res"
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar/$n/AndroidManifest.xml" | head -n 1)
        PKGS="${PKGS:+$PKGS:}$p"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $LIBS \
    ${PKGS:+--extra-packages $PKGS} -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_
