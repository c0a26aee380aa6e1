# Unpacks the AARs onto the class path and makes R and the resource table with Debian's aapt.
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/aarx
S="-S src/main/res"; P=""
for a in $T/aar/*.aar; do
  n=$(basename $a .aar); rm -rf $T/aarx/$n; mkdir -p $T/aarx/$n; unzip -q -o $a -d $T/aarx/$n
  (cd $T/classes && unzip -qq -o ../aarx/$n/classes.jar -x 'META-INF/*' 2>/dev/null || true)
  if [ -d $T/aarx/$n/res ] && [ -n "$(ls $T/aarx/$n/res)" ]; then S="$S -S $T/aarx/$n/res"; P="$P:$(grep -o 'package="[^"]*"' $T/aarx/$n/AndroidManifest.xml | cut -d'"' -f2)"; fi
done
aapt package -f -m --auto-add-overlay ${P:+--extra-packages ${P#:}} -J $T/generated-sources/r -M src/main/AndroidManifest.xml $S -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=cn.com.pelletro.PMSMaster\n' "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
