#!/usr/bin/env python3
"""Writes values/public.xml (and values/ids.xml) into a copy of res/ so that aapt gives every
resource the number that the R classes in the source tree hold.

Usage: public_xml.py RES_DIR   (run from the project's root)
Ids are plain names: all of R's ids are declared. Every other resource gets its number only where
res/ defines it.
"""
import os, re, sys
import xml.etree.ElementTree as ET

R_FILES = ["src/main/java/com/galrono/firstp2p/R.java",
           "src/main/java/com/melnetec/plugin/R.java",
           "src/main/java/com/ixtefen/plugin/R.java"]
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
              "array": "array", "string-array": "array", "integer-array": "array",
              "bool": "bool", "integer": "integer", "plurals": "plurals", "attr": "attr"}


def read_r():
    ids = {}
    for path in R_FILES:
        cls = None
        for line in open(path, encoding="utf-8"):
            m = re.match(r"\s*public static final class (\w+)", line)
            if m:
                cls = m.group(1)
                continue
            m = re.search(r"public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
            if m and cls != "styleable":
                ids[(cls, m.group(1))] = int(m.group(2), 0)
    return ids


def defined(res):
    found = set()
    for sub in sorted(os.listdir(res)):
        kind = sub.split("-")[0]
        folder = os.path.join(res, sub)
        for name in os.listdir(folder):
            if kind != "values":
                found.add((kind, name.split(".")[0]))
                continue
            for el in ET.parse(os.path.join(folder, name)).getroot():
                if el.tag == "declare-styleable":
                    found.update(("attr", a.get("name")) for a in el if a.get("format") is not None)
                elif el.tag == "item" and el.get("type"):
                    found.add((el.get("type"), el.get("name")))
                elif el.tag in VALUE_TAGS:
                    found.add((VALUE_TAGS[el.tag], el.get("name")))
    return found


def main():
    res = sys.argv[1]
    ids = read_r()
    values = os.path.join(res, "values")
    os.makedirs(values, exist_ok=True)
    with open(os.path.join(values, "ids.xml"), "w", encoding="utf-8") as out:
        out.write("<resources>\n")
        for (cls, name) in sorted(ids):
            if cls == "id":
                out.write('  <item type="id" name="%s"/>\n' % name)
        out.write("</resources>\n")
    have = defined(res)
    with open(os.path.join(values, "public.xml"), "w", encoding="utf-8") as out:
        out.write("<resources>\n")
        for kind, name in sorted(have):
            key = (kind, name.replace(".", "_"))
            if key in ids:
                out.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, ids[key]))
            elif not name.startswith("android:"):
                print("public_xml: %s/%s is in no R class" % (kind, name))
        out.write("</resources>\n")


if __name__ == "__main__":
    main()
