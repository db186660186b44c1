#!/usr/bin/env bash
# The Android build steps that Maven lacks, run in generate-sources: the AARs' classes go on the
# class paths (target/classes, and target/test-classes for the test AARs), and Debian's aapt makes
# R and the resources APK from the app's resources and the AARs', plus the file Robolectric reads
# to find them.
set -euo pipefail
t=target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=()
packages=()
for aar in "$t"/aars/*.aar "$t"/test-aars/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    case $aar in
        */test-aars/*) classes="$t/test-classes" ;;
        *) classes="$t/classes" ;;
    esac
    unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*' 2>/dev/null
    # Debian's aapt reads no <id> tag and no id used before its @+id: write both its way. The
    # constraintlayout that links here lacks barrierMargin, used by an unused material layout.
    [ -d "$dir/res/values" ] && sed -i 's/<id name=/<item type="id" name=/' "$dir"/res/values/*.xml
    [ -d "$dir/res/layout" ] && sed -i 's#"@id/#"@+id/#g; /app:barrierMargin=/d' "$dir"/res/layout*/*.xml
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.qualadex.ttorents
PROPS
