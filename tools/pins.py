#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml: one pin for each resource-id constant of the
holder classes (com.app.res.*, ...), for every id and for every other resource that res/ (or an AAR's res) holds."""
import os, re, glob, sys
root = sys.argv[1] if len(sys.argv) > 1 else '.'
TYPES = {0x02:'drawable',0x03:'layout',0x06:'raw',0x07:'string',0x08:'array',0x09:'bool',0x0a:'color',
         0x0b:'dimen',0x0d:'id',0x0e:'integer',0x0f:'style',0x10:'menu'}
consts = {}
for p in glob.glob(root + '/src/main/java/**/*.java', recursive=True):
    if '/R$' in p: continue
    src = open(p, encoding='utf-8').read()
    # blank finals (`static final int x;`) assigned in a static block count too
    blank = set(re.findall(r'(?:static\s+final|final\s+static)\s+int\s+(\w+)\s*;', src))
    pairs = re.findall(r'(?:static\s+final|final\s+static)\s+int\s+(\w+)\s*=\s*(0x7[fF][0-9a-fA-F]{6}|21\d{8})\s*;', src)
    pairs += [(n, v) for n, v in re.findall(r'(?m)^\s*(\w+)\s*=\s*(0x7[fF][0-9a-fA-F]{6}|21\d{8})\s*;', src) if n in blank]
    for name, v in pairs:
        v = int(v, 0)
        t = TYPES.get((v >> 16) & 0xff)
        if t and (v >> 24) == 0x7f: consts[(t, name)] = v
have = set()
ress = [root + '/src/main/res'] + glob.glob(root + '/target/aar/*/res')
VAL = re.compile(r'<(string|color|dimen|bool|integer|style|array|string-array|integer-array|item|plurals|drawable)\b([^>]*)>')
for res in ress:
    for d in os.listdir(res) if os.path.isdir(res) else []:
        t = d.split('-')[0]
        for f in os.listdir(os.path.join(res, d)):
            if t == 'values':
                for tag, attrs in VAL.findall(open(os.path.join(res, d, f), encoding='utf-8').read()):
                    m = re.search(r'\bname="([^"]+)"', attrs)
                    if not m: continue
                    tt = re.search(r'\btype="([^"]+)"', attrs)
                    kind = tt.group(1) if tt else {'string-array':'array','integer-array':'array'}.get(tag, tag)
                    if tag == 'item' and not tt: continue
                    have.add((kind, m.group(1).replace('.', '_')))
            else:
                have.add((t, f.split('.')[0]))
pub = []; ids = []
for (t, n), v in sorted(consts.items(), key=lambda x: x[1]):
    if t == 'id':
        ids.append('    <item type="id" name="%s"/>' % n)
    elif (t, n) not in have:
        continue
    pub.append('    <public type="%s" name="%s" id="0x%08x"/>' % (t, n, v))
hdr = '<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/pins.py from the holder classes: keep the numbers the code was built with. -->\n<resources>\n'
open(root + '/src/main/res/values/public.xml', 'w').write(hdr + '\n'.join(pub) + '\n</resources>\n')
open(root + '/src/main/res/values/ids.xml', 'w').write(hdr + '\n'.join(ids) + '\n</resources>\n')
print(len(pub), 'pins,', len(ids), 'ids')
