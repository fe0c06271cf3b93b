/*
 * Fixed picture scale options, each tied to the size text that getScale returns.
 */
package com.jf.woyo.net;

public interface HttpConstants {
    /**
     * 图片压缩比例
     */
    enum PIC_SCALE {
        ORGIN("0X0"),
        FIVE_ONE_TWO("512X512"),
        TWO_FIVE_SIX("256X256"),
        SIX_FOUR("64X64"),
        ZERO_WATER("0Xwarter");

        private String scale;

        /**
         * Each constant passes its text here once; the value is never changed afterwards.
         */
        PIC_SCALE(String scale) {
            this.scale = scale;
        }

        public String getScale() {
            return scale;
        }
    }
}
