#!/usr/bin/env bash
# Run by the build (generate-sources). Maven puts no AAR on a class path, so this unpacks each AAR
# that target/aar-paths.txt lists: its jars go into target/classes, its res/ and the app's own go
# through Debian's aapt, which writes the R classes and the resource package, and Robolectric is
# told where that package and the manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
out="$PWD/target"
rm -rf "$out/aars"
mkdir -p "$out/aars" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=(-S src/main/res)
packages=()
i=0
for aar in $(tr ':' ' ' < "$out/aar-paths.txt"); do
  # Indexed folders: two AARs can share a file name.
  dir="$out/aars/$i-$(basename "$aar" .aar)"
  i=$((i + 1))
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out/classes"; fi
  done
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.cyledex.emallshopping
EOF
