#!/bin/sh
# Unpacks each AAR: its classes into target/classes, its res into one aapt run that makes R and
# target/resources.ap_ (see ../shared/build-notes.md).
set -e
mkdir -p target/classes target/generated-sources/r
res="" pkgs=""
for a in target/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d target/classes
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' \
      -e '/<attr [^>]*name="android:/s/ format="[^"]*"//' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res="$res -S $d/res"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -qa "$(echo "$p" | tr . /)/R[\$;]"; then
    pkgs="$pkgs:$p"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors --non-constant-id -M src/main/AndroidManifest.xml \
  -S src/main/res $res -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${pkgs#:}" -J target/generated-sources/r -F target/resources.ap_
find target/generated-sources/r -name R.java -exec sed -i '/^ *\/\*\*/,/\*\//d' {} +
