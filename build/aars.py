#!/usr/bin/env python3
"""Maven puts no AAR on a class path: unpacks each AAR's classes.jar (and libs/*.jar) into the
class output. androidx.test's AARs go to the test classes alone.

Usage: aars.py AAR_DIR CLASSES_DIR TEST_CLASSES_DIR
"""
import io, os, sys, zipfile

aar_dir, classes, test_classes = sys.argv[1:4]
for name in sorted(os.listdir(aar_dir)):
    if not name.endswith(".aar"):
        continue
    dest = test_classes if name.startswith(("monitor-", "espresso-")) else classes
    with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
        for entry in aar.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                    jar.extractall(dest, [e for e in jar.namelist() if not e.startswith("META-INF/")])
