// Stand-in for the host (Minecraft): chat text. There is no language file here, so a translatable
// text reads as its key.
package net.minecraft;

public interface class_2561 {
    String method_10851();

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key);
    }
}
