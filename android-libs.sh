#!/usr/bin/env bash
# Unpacks the AAR libraries onto the class path and makes R for the app and each library with aapt.
set -e
mkdir -p target/classes target/test-classes target/generated-sources/r
pkgs=""; res=""
for a in target/aar/*.aar; do d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  # Robolectric's own AARs (androidx.test) go onto the test class path only.
  case "$a" in */androidx.*) out=target/test-classes;; *) out=target/classes;; esac
  unzip -qo "$d/classes.jar" -d $out
  case "$a" in */androidx.*) continue;; esac
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ $( [ -d src/main/assets ] && echo -A src/main/assets) --extra-packages "${pkgs#:}"
