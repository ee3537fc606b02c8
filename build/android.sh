#!/usr/bin/env bash
# Android build steps under Maven (run by pom.xml at generate-sources, from the project root):
# unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the class
# path (target/classes), jetifies the rating dialog, links the app's and the libraries' res/ with
# Debian's aapt into R classes and a resource file for Robolectric, and builds the native stand-in.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/libres" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/libres" "$T/generated-sources/r" "$T/classes/com/android/tools" "$T/native"

# The rating dialog is built on the old support library: rewrite it to androidx.
rating=$(ls "$T"/aar/ratingdialog-*.aar)
if [ ! -f "$T/jetified.aar" ] || [ "$rating" -nt "$T/jetified.aar" ]; then
    mvn -q -f build/jetifier/pom.xml dependency:build-classpath -Dmdep.outputFile="$PWD/$T/jetifier.cp"
    java -cp "$(cat "$T/jetifier.cp")" build/Jetify.java "$rating" "$T/jetified.aar"
fi

packages=()
res_dirs=()
for aar in "$T"/aar/*.aar; do
    [ "$aar" = "$rating" ] && aar="$T/jetified.aar"
    name=$(basename "$aar" .aar)
    dir="$T/aar-x/$name"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        cp -r "$dir/res" "$T/libres/$name"
        # aapt v1 (API 29) does not know what newer platforms' folders and tags hold.
        find "$T/libres/$name" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[1-9]|[4-9][0-9])' -exec rm -rf {} +
        find "$T/libres/$name" -path '*/values*/*.xml' -exec perl -0pi -e '
            s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
            s{<attr format="[^"]*" (name="android:)}{<attr $1}g;
            s{(<attr name="android:[^"]+")\s+format="[^"]*"}{$1}g;
            s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;' {} +
        find "$T/libres/$name" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's{="\@id/}{="\@+id/}g' {} +
        res_dirs+=(-S "$T/libres/$name")
        packages+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")")
    fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "${res_dirs[@]}" -A src/main/assets -J "$T/generated-sources/r" -F "$T/app.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.belraren.kegelexercise
PROPS

JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" -o "$T/native/libnative-lib.so" stubs/native/native-lib.c
