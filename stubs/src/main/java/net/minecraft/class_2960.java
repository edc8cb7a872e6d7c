// Stand-in for Minecraft's Identifier: a namespace and a path.
package net.minecraft;

public final class class_2960 implements Comparable<class_2960> {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in identifier: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    public static class_2960 method_60656(String path) {
        return new class_2960("minecraft", path);
    }

    public static class_2960 method_12829(String id) {
        try {
            return method_60654(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String method_12836() {
        return this.namespace;
    }

    public String method_12832() {
        return this.path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 other && other.namespace.equals(this.namespace) && other.path.equals(this.path);
    }

    @Override
    public int hashCode() {
        return 31 * this.namespace.hashCode() + this.path.hashCode();
    }

    @Override
    public int compareTo(class_2960 o) {
        return this.toString().compareTo(o.toString());
    }

    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }
}
