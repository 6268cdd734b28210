# Unpacks the AARs that Maven copied to target/aar into target/classes, and makes the R classes
# and target/resources.ap_ from src/main/res and each AAR's res with Debian's aapt.
set -e
cd target
mkdir -p classes gen
res= packages=
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf $dir && unzip -qo $aar -d $dir
  for jar in $dir/classes.jar $dir/libs/*.jar; do
    [ -f $jar ] && unzip -qqo $jar -d classes -x 'META-INF/*'
  done
  if [ -d $dir/res ]; then
    res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)"
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${packages#:} -J gen -F resources.ap_
javac -nowarn -d classes $(find gen -name R.java)
