#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied (classes onto the class path, resources for aapt)
# and runs aapt over the app's resources and theirs, writing R.java and the resource package.
# Usage: aapt.sh AAR_DIR CLASSES_DIR TEST_CLASSES_DIR GEN_DIR RESOURCE_APK
set -euo pipefail
aars=$1 classes=$2 test_classes=$3 gen=$4 apk=$5
mkdir -p "$classes" "$test_classes" "$gen"
res_args=() packages=()
unpack() { # unpack AAR INTO
    local dir=${1%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$1")
    [ -f "$dir/classes.jar" ] && (cd "$2" && jar xf "$dir/classes.jar")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}
for aar in "$aars"/main/*/*.aar; do unpack "$(realpath "$aar")" "$classes"; done
for aar in "$aars"/test/*/*.aar; do
    [ -e "$aars/main/${aar#"$aars"/test/}" ] || unpack "$(realpath "$aar")" "$test_classes"
done
rm -rf "$classes/META-INF" "$test_classes/META-INF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_args[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$gen" -F "$apk"
