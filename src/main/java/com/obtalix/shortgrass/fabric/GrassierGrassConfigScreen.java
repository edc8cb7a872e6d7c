/*
 * Builds a settings screen whose controls read and write GrassConfig's static fields directly, so
 * each slider movement changes the live setting at once. Every change sets pendingApply, and
 * commitPendingChanges then saves the config and calls GrassRenderPass.flushCache once: when a
 * slider is released, the style button is pressed, or the screen is closed. Float settings are
 * edited as whole hundredths through IntSlider, which snaps its position to fixed steps. Closing
 * returns to the parent screen given to the constructor.
 */
package com.obtalix.shortgrass.fabric;

import com.obtalix.shortgrass.client.render.GrassRenderPass;
import com.obtalix.shortgrass.config.GrassConfig;

import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class GrassierGrassConfigScreen extends class_437 {
    private static final class_2561 TITLE = class_2561.method_43470("Grassier Grass");
    private static final int BUTTON_WIDTH = 260;
    private static final int BUTTON_HEIGHT = 20;
    private static final int ROW_GAP = 24;

    private final class_437 parent;
    /**
     * True while GrassConfig holds edits not yet saved; a drag sets it on each value change and
     * only a commit clears it, so saving happens once per drag.
     */
    private boolean pendingApply;

    public GrassierGrassConfigScreen(class_437 parent) {
        super(TITLE);
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Controls are centred horizontally; rows start a sixth of the way down plus 12 and sit
        // ROW_GAP (24) apart, leaving 4 pixels between 20-pixel controls.
        int x = (this.field_22789 - BUTTON_WIDTH) / 2;
        int y = this.field_22790 / 6 + 12;

        this.method_37063(new IntSlider(x, y, BUTTON_WIDTH, BUTTON_HEIGHT, "Blades per block",
                1, 64, 1,
                () -> GrassConfig.bladesPerBlock,
                value -> GrassConfig.bladesPerBlock = value,
                value -> Integer.toString(value)));

        y += ROW_GAP;
        // Slider values are hundredths of the float: blade height 0.70 sits at 70, and step 5
        // moves it by 0.05 between 0.10 and 1.30.
        this.method_37063(new IntSlider(x, y, BUTTON_WIDTH, BUTTON_HEIGHT, "Blade height", 10, 130, 5,
                () -> Math.round(GrassConfig.bladeHeight * 100f),
                value -> GrassConfig.bladeHeight = value / 100f,
                value -> String.format("%.2f", value / 100f)));

        y += ROW_GAP;
        this.method_37063(new IntSlider(x, y, BUTTON_WIDTH, BUTTON_HEIGHT, "Height variation", 0, 200, 5,
                () -> Math.round(GrassConfig.heightVariation * 100f),
                value -> GrassConfig.heightVariation = value / 100f,
                value -> String.format("%.2fx", value / 100f)));

        y += ROW_GAP;
        this.method_37063(new IntSlider(x, y, BUTTON_WIDTH, BUTTON_HEIGHT, "Blade width", 25, 200, 5,
                () -> Math.round(GrassConfig.bladeWidth * 100f),
                value -> GrassConfig.bladeWidth = value / 100f,
                value -> String.format("%.2fx", value / 100f)));

        y += ROW_GAP;
        // The setter clamps again through clampRenderRadius, so the stored radius also obeys the
        // config's own limits.
        this.method_37063(new IntSlider(x, y, BUTTON_WIDTH, BUTTON_HEIGHT, "Render radius",
                16, 160, 8,
                () -> GrassConfig.renderRadius,
                value -> GrassConfig.renderRadius = GrassConfig.clampRenderRadius(value),
                value -> value + " blocks"));

        y += ROW_GAP;
        // The style button flips between the two styles and commits at once, since a button has no
        // release step like the sliders.
        this.method_37063(class_4185.method_46430(styleLabel(), button -> {
                    GrassConfig.grassStyle = GrassConfig.grassStyle == GrassConfig.GrassStyle.TAPERED
                            ? GrassConfig.GrassStyle.SEGMENTED
                            : GrassConfig.GrassStyle.TAPERED;
                    button.method_25355(styleLabel());
                    this.markPendingApply();
                    this.commitPendingChanges();
                })
                .method_46434(x, y, BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431());

        y += ROW_GAP;
        this.method_37063(new IntSlider(x, y, BUTTON_WIDTH, BUTTON_HEIGHT, "Grass brightness", 25, 200, 5,
                () -> Math.round(GrassConfig.grassBrightness * 100f),
                value -> GrassConfig.grassBrightness = value / 100f,
                value -> String.format("%.2fx", value / 100f)));

        y += ROW_GAP;
        this.method_37063(new IntSlider(x, y, BUTTON_WIDTH, BUTTON_HEIGHT, "Blade gradient base", 25, 200, 5,
                () -> Math.round(GrassConfig.bladeGradientBottom * 100f),
                value -> GrassConfig.bladeGradientBottom = value / 100f,
                value -> String.format("%.2fx", value / 100f)));

        y += ROW_GAP;
        this.method_37063(new IntSlider(x, y, BUTTON_WIDTH, BUTTON_HEIGHT, "Blade gradient tip", 25, 200, 5,
                () -> Math.round(GrassConfig.bladeGradientTop * 100f),
                value -> GrassConfig.bladeGradientTop = value / 100f,
                value -> String.format("%.2fx", value / 100f)));

        y += ROW_GAP;
        this.method_37063(new IntSlider(x, y, BUTTON_WIDTH, BUTTON_HEIGHT, "Blade gradient curve", 10, 400, 5,
                () -> Math.round(GrassConfig.bladeGradientCurve * 100f),
                value -> GrassConfig.bladeGradientCurve = value / 100f,
                value -> String.format("%.2f", value / 100f)));

        // Done sits 32 pixels above the bottom edge, apart from the row layout, and closes through
        // method_25419 so pending edits are committed.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> this.method_25419())
                .method_46434(x, this.field_22790 - 32, BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);
    }

    @Override
    public void method_25419() {
        // Commits before switching screens so an edit not yet saved by a slider release is still
        // written and flushed on exit.
        this.commitPendingChanges();
        this.field_22787.method_1507(this.parent);
    }

    private void markPendingApply() {
        this.pendingApply = true;
    }

    private void commitPendingChanges() {
        if (!this.pendingApply) {
            return;
        }
        // The flag is cleared first, so later calls do nothing until another edit is marked.
        this.pendingApply = false;
        GrassConfig.save();
        GrassRenderPass.flushCache();
    }

    private static class_2561 styleLabel() {
        return label("Grass style",
                GrassConfig.grassStyle == GrassConfig.GrassStyle.TAPERED ? "Tapered" : "Segmented");
    }

    private static class_2561 label(String name, String value) {
        return class_2561.method_43470(name + ": " + value);
    }

    /**
     * Integer slider over min..max in increments of step; the getter supplies the starting
     * position and the value to compare against, and the setter stores each new value.
     */
    private final class IntSlider extends class_357 {
        private final String label;
        private final int min;
        private final int max;
        private final int step;
        private final IntSupplier getter;
        private final IntConsumer setter;
        private final ValueFormatter formatter;

        private IntSlider(int x, int y, int width, int height, String label, int min, int max, int step,
                          IntSupplier getter, IntConsumer setter, ValueFormatter formatter) {
            // The starting position comes from the static toSliderValue and the constructor
            // arguments, because the instance fields are assigned only after super returns;
            // method_25346 then replaces the empty message.
            super(x, y, width, height, class_2561.method_43473(), toSliderValue(getter.getAsInt(), min, max));
            this.label = label;
            this.min = min;
            this.max = max;
            this.step = step;
            this.getter = getter;
            this.setter = setter;
            this.formatter = formatter;
            this.method_25346();
        }

        @Override
        protected void method_25346() {
            this.method_25355(label(this.label, this.formatter.format(this.sliderToValue())));
        }

        @Override
        protected void method_25344() {
            int oldValue = this.getter.getAsInt();
            int newValue = this.sliderToValue();
            // Movement that stays within one step leaves the snapped value unchanged, so nothing
            // is written or marked.
            if (oldValue == newValue) {
                return;
            }
            this.setter.accept(newValue);
            GrassierGrassConfigScreen.this.markPendingApply();
        }

        @Override
        public void method_25357(double mouseX, double mouseY) {
            super.method_25357(mouseX, mouseY);
            // Releasing ends a drag, so the edits made during it are saved and flushed here once.
            GrassierGrassConfigScreen.this.commitPendingChanges();
        }

        private int sliderToValue() {
            // Blade height example: (130 - 10) / 5 gives 24 steps; a position of 0.5 selects step
            // 12, giving 10 + 12 * 5 = 70, shown as 0.70. The last bound keeps the result within
            // min..max when the range is not a whole number of steps.
            int steps = Math.round((float) (this.max - this.min) / this.step);
            int selectedStep = class_3532.method_15340(Math.round((float) (this.field_22753 * steps)), 0, steps);
            return class_3532.method_15340(this.min + selectedStep * this.step, this.min, this.max);
        }

        private static double toSliderValue(int value, int min, int max) {
            // An empty or inverted range maps to the left end, avoiding a division by zero.
            if (max <= min) {
                return 0;
            }
            // Example: blade height 0.70, read as 70, gives (70 - 10) / 120 = 0.5; values outside
            // the range are pinned to 0 or 1.
            return class_3532.method_15350((double) (value - min) / (max - min), 0, 1);
        }
    }

    /**
     * Turns a snapped slider value into the text after the label, such as 70 into 0.70.
     */
    private interface ValueFormatter {
        String format(int value);
    }
}
