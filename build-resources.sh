#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class path, compiles and links
# the resources with Debian's aapt2 (the committed R.java keeps its numbers through stable ids),
# and tells Robolectric where the manifest and the linked resources are.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
PKG=com.example.medcuida.pro
rm -rf "$T/flat" "$T/generated-sources/r"
mkdir -p "$T/flat" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

libs=() packages=()
for aar in "$T"/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$T/flat/$(basename "$dir").zip"
    libs+=(-R "$T/flat/$(basename "$dir").zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt2 compile --dir src/main/res -o "$T/flat/app.zip"

# One stable id a field of the committed R.java: com.example.medcuida.pro:type/name = 0x7f...
awk -v pkg=$PKG '/static final class/ { type = $5 }
  /public static int/ { name = $4; value = $6; sub(/;/, "", value); if (type == "style") gsub(/_/, ".", name);
    printf "%s:%s/%s = 0x%08x\n", pkg, type, name, value }' src/main/java/com/example/medcuida/pro/R.java > "$T/ids.txt"

aapt2 link -o "$T/resources.ap_" -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml "${libs[@]}" "$T/flat/app.zip" --auto-add-overlay \
  --java "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" --stable-ids "$T/ids.txt"
rm "$T/generated-sources/r/com/example/medcuida/pro/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOF
