# Makes R.java (app and library packages) and the resource APK with Debian's aapt; tells Robolectric where they are.
set -e
cd "$(dirname "$0")"
A=../libs/target/aars
out=target; mkdir -p $out/generated-sources/r $out/test-classes/com/android/tools
S=""; P=""
for d in $A/*.d; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"; fi
done
aapt package -f -m --auto-add-overlay -J $out/generated-sources/r -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -A ../src/main/assets --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk -F $out/resources.ap_
cat > $out/test-classes/com/android/tools/test_config.properties <<EOT
android_resource_apk=$(pwd)/$out/resources.ap_
android_merged_manifest=$(cd ../src/main && pwd)/AndroidManifest.xml
android_custom_package=com.ixsatro.chatball
EOT
