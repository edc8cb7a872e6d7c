#!/usr/bin/env python3
"""Bakes assets/grassiergrass/textures/noise.png, the noise texture of both grass paths.

R: smooth tileable value noise (wind and height noise). G, B, A: the clump Voronoi field that
GrassComputeAnimator's sampleClump reads (grid scale 6, jitter 0.72): G and B two random values of
the nearest cell (clump.x, clump.y), A the distance to its point in cell units over 0.7071 (half the
cell diagonal), clamped to 1 (clump.z). Deterministic: the same file on every run.
"""
import math
import os
import random
import struct
import zlib

SIZE = 64
SEED = 1337
CLUMP_GRID = 6
CLUMP_JITTER = 0.72
OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "resources",
                   "assets", "grassiergrass", "textures", "noise.png")


def value_noise(rng, period):
    """Tileable value noise of one octave: a period x period lattice, smoothstep-interpolated."""
    lattice = [[rng.random() for _ in range(period)] for _ in range(period)]

    def sample(x, y):
        fx, fy = x * period / SIZE, y * period / SIZE
        ix, iy = int(fx), int(fy)
        tx, ty = fx - ix, fy - iy
        tx, ty = tx * tx * (3 - 2 * tx), ty * ty * (3 - 2 * ty)
        v = lambda i, j: lattice[j % period][i % period]
        top = v(ix, iy) + (v(ix + 1, iy) - v(ix, iy)) * tx
        bottom = v(ix, iy + 1) + (v(ix + 1, iy + 1) - v(ix, iy + 1)) * tx
        return top + (bottom - top) * ty
    return sample


def bake():
    rng = random.Random(SEED)
    octaves = [(value_noise(rng, 8), 1.0), (value_noise(rng, 16), 0.5)]
    cells = [[(rng.random(), rng.random(), rng.random(), rng.random()) for _ in range(CLUMP_GRID)]
             for _ in range(CLUMP_GRID)]
    raw = [[sum(n(x, y) * w for n, w in octaves) for x in range(SIZE)] for y in range(SIZE)]
    lo, hi = min(map(min, raw)), max(map(max, raw))
    rows = bytearray()
    for y in range(SIZE):
        rows.append(0)
        for x in range(SIZE):
            # Texel centre in clump-cell units; neighbours wrap so the field tiles.
            px, py = (x + 0.5) * CLUMP_GRID / SIZE, (y + 0.5) * CLUMP_GRID / SIZE
            best = None
            for j in range(int(py) - 1, int(py) + 2):
                for i in range(int(px) - 1, int(px) + 2):
                    cell = cells[j % CLUMP_GRID][i % CLUMP_GRID]
                    cx = i + 0.5 + (cell[0] - 0.5) * CLUMP_JITTER
                    cy = j + 0.5 + (cell[1] - 0.5) * CLUMP_JITTER
                    d = math.hypot(px - cx, py - cy)
                    if best is None or d < best[0]:
                        best = (d, cell)
            d, cell = best
            r = (raw[y][x] - lo) / (hi - lo)
            rows += bytes(round(c * 255) for c in (r, cell[2], cell[3], min(d / 0.7071, 1.0)))
    return rows


def png(rows):
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    header = struct.pack(">IIBBBBB", SIZE, SIZE, 8, 6, 0, 0, 0)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", header) + chunk(b"IDAT", zlib.compress(bytes(rows), 9))
            + chunk(b"IEND", b""))


if __name__ == "__main__":
    os.makedirs(os.path.dirname(OUT), exist_ok=True)
    with open(OUT, "wb") as f:
        f.write(png(bake()))
