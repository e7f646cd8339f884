#!/usr/bin/env python3
"""Writes src/main/assets/zombilevel.rd, the 30 levels read by com.garlevel.runner.RunnerManager.

Layout (little-endian; bool = 1 byte; str = u16 length + UTF-8 bytes):
  bool joint info present (0), u16 template count, templates, u16 level count,
  u32 byte length of each level, then the levels.
  template:  u8 type, u16 id, u8 speed, str image, bool collidable, then by type:
             4 (group) u16 child count + child placements; 2 (image) and >= 6 (game object) nothing.
  level:     u16 placement count, placements sorted by rising y.
  placement: s32 x, s32 y (upwards, 240x320 layout), u16 template id, u16 placement id, str ''.
Run from the repository root: python3 tools/make_zombilevel.py
"""
import random
import struct

IMAGE, GROUP = 2, 4
ZOMBIES = [10, 12, 13, 16, 14, 15, 17, 19, 18, 20]  # in the order the levels bring them in
ALLY = 21
POWERS = list(range(22, 30))
# road obstacles, template ids 41.. from small to big; (image, width)
OBSTACLES = [('stone_1', 16), ('stone_2', 18), ('stone_3', 20), ('stone_5', 22), ('box_1', 24),
             ('khadda', 30), ('log_2', 40), ('stone_6', 24), ('stone_8', 26), ('box_2', 28),
             ('khadda_1', 36), ('log_3', 56), ('dhigara_1', 30), ('log_4', 72), ('damagecar_3', 24),
             ('damagecar_5', 24), ('damagecar_4', 26), ('police', 24), ('drum_line', 100), ('tank', 34)]
DECOR = {61: 'crack', 62: 'blood1', 63: 'blood2', 64: 'skull_8', 65: 'zebra-crosing'}
CROSSING = 70  # group: zebra crossing with a skull and blood on it
END = 0


def pack_str(text):
    data = text.encode('utf-8')
    return struct.pack('<H', len(data)) + data


def template(kind, tid, image='', collidable=True, tail=b''):
    return struct.pack('<BHB', kind, tid, 0) + pack_str(image) + struct.pack('<B', collidable) + tail


def placement(x, y, tid, pid):
    return struct.pack('<iiHH', x, y, tid, pid) + pack_str('')


def templates():
    out = [template(IMAGE, END, 'end.png', False)]
    out += [template(t, t) for t in ZOMBIES + [ALLY] + POWERS]
    out += [template(IMAGE, 41 + i, name + '.png') for i, (name, w) in enumerate(OBSTACLES)]
    out += [template(IMAGE, t, name + '.png', False) for t, name in sorted(DECOR.items())]
    children = [placement(0, 0, 65, 1), placement(40, 4, 64, 2), placement(120, 2, 62, 3)]
    out.append(template(GROUP, CROSSING, '', False, struct.pack('<H', len(children)) + b''.join(children)))
    return out


def level(i):
    rnd = random.Random(i)
    kinds = ZOMBIES[:min(len(ZOMBIES), 1 + i // 2)]
    items = [kinds[-1]] + [rnd.choice(kinds) for _ in range(2 + i)]  # the newest kind at least once
    obstacles = list(range(41, 41 + min(len(OBSTACLES), 4 + 2 * i // 3)))
    items += [rnd.choice(obstacles[-6:]) for _ in range(2 + i // 2)]
    items.append(POWERS[i % 8])
    if i >= 10:
        items.append(POWERS[(i + 3) % 8])
    if i % 3 == 2:
        items.append(ALLY)
    items += [rnd.choice([61, 62, 63, 64]) for _ in range(2)] + [CROSSING]
    rnd.shuffle(items)
    length = 2400 + 320 * i
    step = (length - 500) // len(items)
    rows = []
    for k, tid in enumerate(items):
        if tid == 20:  # the car thrower stands beside the road
            x = rnd.choice([2, 206])
        elif tid == CROSSING:
            x = 30
        elif tid >= 41 and tid <= 60:
            x = rnd.randint(40, 200 - OBSTACLES[tid - 41][1])
        else:
            x = rnd.randint(40, 180)
        rows.append((x, 500 + k * step + rnd.randint(0, step // 3), tid))
    rows.append((20, length + 200, END))
    return struct.pack('<H', len(rows)) + b''.join(placement(x, y, t, k + 1) for k, (x, y, t) in enumerate(rows))


def main():
    levels = [level(i) for i in range(30)]
    t = templates()
    data = struct.pack('<BH', 0, len(t)) + b''.join(t) + struct.pack('<H', len(levels))
    data += b''.join(struct.pack('<I', len(l)) for l in levels) + b''.join(levels)
    with open('src/main/assets/zombilevel.rd', 'wb') as f:
        f.write(data)


if __name__ == '__main__':
    main()
