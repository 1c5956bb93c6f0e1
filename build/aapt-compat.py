#!/usr/bin/env python3
"""Rewrites an unpacked AAR's resources into the forms that Debian's aapt (v1) reads:
<id> and <macro> elements, android: attrs with a format inside a styleable, percent dimens,
and ids that a layout refers to before another layout defines them."""
import os, re, sys

aar = sys.argv[1]
res = os.path.join(aar, 'res')
macros = {}
for root, _, files in os.walk(res):
    for f in files:
        if f.endswith('.xml') and os.path.basename(root).startswith('values'):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()

fractions = set()
for root, _, files in os.walk(res):
    for f in files:
        if f.endswith('.xml') and os.path.basename(root).startswith('values'):
            fractions.update(re.findall(r'<dimen name="([^"]+)">-?[\d.]+%p?</dimen>', open(os.path.join(root, f), encoding='utf-8').read()))

def styleable(m):
    t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', m.group(0))
    return re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', t)

defined = set()
for root, _, files in os.walk(res):
    for f in files:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(root, f)
        s = t = open(p, encoding='utf-8').read()
        for _ in range(5):
            t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
        t = re.sub(r'@dimen/([\w.]+)', lambda m: '@fraction/' + m.group(1) if m.group(1) in fractions else m.group(0), t)
        if os.path.basename(root).startswith('values'):
            t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', t)
            t = re.sub(r'<id name=', '<item type="id" name=', t)
            t = re.sub(r'<item type="id" name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, t, flags=re.S)
            t = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%p?)</dimen>', r'<item name="\1" type="fraction">\2</item>', t)
            defined.update(re.findall(r'<item type="id" name="([^"]+)"', t))
            defined.update(re.findall(r'<item name="([^"]+)" type="id"', t))
        if t != s:
            open(p, 'w', encoding='utf-8').write(t)

rtxt = os.path.join(aar, 'R.txt')
if os.path.exists(rtxt):
    ids = [l.split()[2] for l in open(rtxt) if l.startswith('int id ')]
    missing = [i for i in ids if i not in defined]
    if missing:
        os.makedirs(os.path.join(res, 'values'), exist_ok=True)
        with open(os.path.join(res, 'values', 'aapt_ids.xml'), 'w') as out:
            out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            out.writelines(f'  <item type="id" name="{i}"/>\n' for i in missing)
            out.write('</resources>\n')
