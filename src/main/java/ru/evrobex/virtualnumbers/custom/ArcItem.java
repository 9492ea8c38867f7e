/*
 * Mutable holder for one arc's start angle, offset and color; each accessor only stores or returns
 * its field, with no checks and no derived values.
 */
package ru.evrobex.virtualnumbers.custom;

public class ArcItem {
    private float startAngle;
    private float offset;
    private int color;

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public float getOffset() {
        return offset;
    }

    public void setColor(int paint) {
        this.color = paint;
    }

    public int getColor() {
        return color;
    }
}
