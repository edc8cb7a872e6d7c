#!/usr/bin/env python3
"""Bakes the 64x64 noise.png of both grass paths; the same file on every run.

R: tileable two-octave value noise. G, B, A: the clump Voronoi field GrassComputeAnimator's sampleClump
reads (grid 6, jitter 0.72): two random values of the nearest cell and the distance to its point over
0.7071 (half the cell diagonal), clamped to 1.
"""
import math
import os
import random
import struct
import zlib

SIZE, GRID, JITTER = 64, 6, 0.72
OUT = os.path.join(os.path.dirname(__file__), "../src/main/resources/assets/grassiergrass/textures/noise.png")
rng = random.Random(1337)
lerp = lambda a, b, t: a + (b - a) * t


def value_noise(period):
    lattice = [[rng.random() for _ in range(period)] for _ in range(period)]
    v = lambda i, j: lattice[j % period][i % period]

    def sample(x, y):
        fx, fy = x * period / SIZE, y * period / SIZE
        ix, iy = int(fx), int(fy)
        tx, ty = fx - ix, fy - iy
        tx, ty = tx * tx * (3 - 2 * tx), ty * ty * (3 - 2 * ty)
        return lerp(lerp(v(ix, iy), v(ix + 1, iy), tx), lerp(v(ix, iy + 1), v(ix + 1, iy + 1), tx), ty)
    return sample


def cell_distances(px, py):
    # Neighbours wrap so the field tiles.
    for j in range(int(py) - 1, int(py) + 2):
        for i in range(int(px) - 1, int(px) + 2):
            c = cells[j % GRID][i % GRID]
            yield math.hypot(px - (i + 0.5 + (c[0] - 0.5) * JITTER), py - (j + 0.5 + (c[1] - 0.5) * JITTER)), c


def chunk(kind, data):
    return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))


coarse, fine = value_noise(8), value_noise(16)
cells = [[[rng.random() for _ in range(4)] for _ in range(GRID)] for _ in range(GRID)]
raw = [[coarse(x, y) + fine(x, y) * 0.5 for x in range(SIZE)] for y in range(SIZE)]
lo, hi = min(map(min, raw)), max(map(max, raw))
rows = bytearray()
for y in range(SIZE):
    rows.append(0)
    for x in range(SIZE):
        d, c = min(cell_distances((x + 0.5) * GRID / SIZE, (y + 0.5) * GRID / SIZE), key=lambda t: t[0])
        rows += bytes(round(v * 255) for v in ((raw[y][x] - lo) / (hi - lo), c[2], c[3], min(d / 0.7071, 1.0)))
with open(OUT, "wb") as f:
    f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", SIZE, SIZE, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(bytes(rows), 9)) + chunk(b"IEND", b""))
