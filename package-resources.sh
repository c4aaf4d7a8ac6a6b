#!/bin/sh
# Packages the manifest and resources into target/app.ap_ with aapt, linked against the
# android-all jar given as $1. R.java's ids are kept through a generated public.xml, and the
# files of the npm packages (npm ci, when node_modules is missing) join the resources under
# React Native's asset names.
set -e
gen=target/generated-res
rm -rf $gen
mkdir -p $gen
cp -r src/main/res/. $gen
awk '/static final class/ { type = $5 }
/public static int/ {
	split($4, field, "=")
	if (type == "style") gsub("_", ".", field[1])
	sub(";", "", field[2])
	printf "\t<public type=\"%s\" name=\"%s\" id=\"%s\" />\n", type, field[1], field[2]
}
BEGIN { print "<resources>" } END { print "</resources>" }' src/main/java/com/alvotra/aacr/R.java > $gen/values/public.xml
[ -d node_modules ] || npm ci
for file in node_modules/@expo-google-fonts/overpass/*/*.ttf node_modules/@react-native-vector-icons/lucide/fonts/Lucide.ttf \
		node_modules/@react-navigation/elements/src/assets/back-icon.png node_modules/@react-navigation/elements/src/assets/back-icon-mask.png; do
	name=$(echo "${file%.*}" | tr A-Z a-z | tr -d '@.-' | tr / _)
	case $file in *.png) type=drawable ;; *) type=raw ;; esac
	cp "$file" "$gen/$type/$name.${file##*.}"
done
aapt package -f -M src/main/AndroidManifest.xml -S $gen -I "$1" -F target/app.ap_
