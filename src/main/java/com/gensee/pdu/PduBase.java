/*
 * Holds the two values every PDU carries, an int type and a short flag word, behind plain getters
 * and setters. The nested PduTypes interface lists the type codes, and subclasses such as PduDoc
 * add their own fields on top of these two.
 */
package com.gensee.pdu;

/**
 * pdu基本信息
 */
public class PduBase {

    /**
     * Codes run from 0 to 9 in decimal, then continue in hex from 0x10, so CODE_K is 16 and CODE_S
     * is 24. The values 10 to 15 and 25 to 126 are not assigned here, and CODE_T stands apart at
     * 0x7F (127).
     */
    public interface PduTypes {
        /**
         * A格式
         */
        public static final int CODE_A = 0;

        /**
         * B格式
         */
        public static final int CODE_B = 1;

        /**
         * C格式
         */
        public static final int CODE_C = 2;

        /**
         * D格式
         */
        public static final int CODE_D = 3;

        /**
         * E格式
         */
        public static final int CODE_E = 4;

        /**
         * F格式
         */
        public static final int CODE_F = 5;

        /**
         * G格式
         */
        public static final int CODE_G = 6;

        /**
         * H格式
         */
        public static final int CODE_H = 7;

        /**
         * I格式
         */
        public static final int CODE_I = 8;

        /**
         * J格式
         */
        public static final int CODE_J = 9;

        /**
         * K格式
         */
        public static final int CODE_K = 0x10;

        /**
         * L格式
         */
        public static final int CODE_L = 0x11;

        /**
         * M格式
         */
        public static final int CODE_M = 0x12;

        /**
         * N格式
         */
        public static final int CODE_N = 0x13;

        /**
         * O格式
         */
        public static final int CODE_O = 0x14;

        /**
         * P格式
         */
        public static final int CODE_P = 0x15;

        /**
         * Q格式
         */
        public static final int CODE_Q = 0x16;

        /**
         * R格式
         */
        public static final int CODE_R = 0x17;

        /**
         * S格式
         */
        public static final int CODE_S = 0x18;

        /**
         * T格式
         */
        public static final int CODE_T = 0x7F;
    }

    /**
     * Shared with subclasses; nothing in this class reads it.
     */
    protected static final float DEFAULT_SIZE = 32.0F;

    /**
     * pdu 类型
     */
    protected int type;
    /**
     * pdu 标记
     */
    private short flags = 1;

    /**
     * 获取pdu类型
     *
     * @return
     */
    public int getType() {
        return type;
    }

    /**
     * 获取pdu标记
     *
     * @return
     */
    public short getFlags() {
        return flags;
    }

    /**
     * 设置pdu类型
     *
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 设置pdu标记
     *
     * @param flags
     */
    public void setFlags(short flags) {
        // Flags start at 1 for every new instance until overwritten here, while type has no
        // initializer and starts at 0, the same value as CODE_A.
        this.flags = flags;
    }

    @Override
    public String toString() {
        // Only the type is printed; the flags are left out.
        return "PduBase [type=" + type + "]";
    }
}
