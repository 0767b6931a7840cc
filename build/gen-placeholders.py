#!/usr/bin/env python3
"""Writes a plain solid-colour placeholder PNG for every drawable and mipmap that the app names but no
file provides: R.drawable.X / R.mipmap.X in src/main/java, <public type="drawable|mipmap"> entries in
res/values/public.xml, and @drawable/X / @mipmap/X in res/ XML, plus the launcher icon.
PNGs go to res/drawable-xhdpi and res/mipmap-xhdpi; names that another res file already defines are
skipped. The colour comes from the name, so different images (and a control's states) differ.
Standard library only. Usage: python3 build/gen-placeholders.py [project dir]"""
import colorsys, hashlib, os, re, struct, sys, zlib

base = sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), '..')
res = os.path.join(base, 'src', 'main', 'res')
names = {'drawable': set(), 'mipmap': {'ic_launcher'}}

for root, _, files in os.walk(os.path.join(base, 'src', 'main', 'java')):
    for f in files:
        if f.endswith(('.java', '.kt')) and not f.startswith('R$'):
            text = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
            for m in re.finditer(r'(?<![\w.])(?:[\w.]+\.)?R\$?\.?(drawable|mipmap)\.(\w+)', text):
                if not m.group(0).startswith('android.'):
                    names[m.group(1)].add(m.group(2))
for root, _, files in os.walk(res):
    for f in files:
        if f.endswith('.xml'):
            text = open(os.path.join(root, f), encoding='utf-8').read()
            for m in re.finditer(r'@(drawable|mipmap)/(\w+)', text):
                names[m.group(1)].add(m.group(2))
            for m in re.finditer(r'<public type="(drawable|mipmap)" name="(\w+)"', text):
                names[m.group(1)].add(m.group(2))

def defined_elsewhere(kind, name):
    """A non-generated file (e.g. a selector in res/drawable) or a values entry already defines it."""
    for d in os.listdir(res):
        if d.split('-')[0] == kind and not d.endswith('-xhdpi'):
            if any(os.path.splitext(f)[0].split('.')[0] == name for f in os.listdir(os.path.join(res, d))):
                return True
    return False

def png(w, h, rgb):
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(h))
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))

def colour(name):
    h = int(hashlib.md5(name.encode()).hexdigest()[:6], 16)
    hue, sat = (h % 360) / 360.0, 0.35 + (h >> 9) % 30 / 100.0  # light enough for dark text on top
    return [round(c * 255) for c in colorsys.hsv_to_rgb(hue, sat, 0.92)]

count = 0
for kind, items in names.items():
    out = os.path.join(res, kind + '-xhdpi')
    for name in sorted(items):
        if defined_elsewhere(kind, name):
            continue
        os.makedirs(out, exist_ok=True)
        size = 96 if name.startswith('ic_launcher') else 48
        path = os.path.join(out, name + '.png')
        data = png(size, size, colour(name))
        if not os.path.exists(path) or open(path, 'rb').read() != data:
            open(path, 'wb').write(data)
            count += 1
print('placeholders written:', count)
