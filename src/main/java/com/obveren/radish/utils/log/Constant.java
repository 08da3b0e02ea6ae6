/*
 * Shared constants for the logging utilities: numeric log type codes, default and null-object
 * message text, JSON indent width and the platform line separator.
 */
package com.obveren.radish.utils.log;

public interface Constant {

    /** LOG 类型 **/
    int V = 0x1;
    int D = 0x2;
    int I = 0x3;
    int W = 0x4;
    int E = 0x5;
    int A = 0x6;
    int JSON = 0x7;
    int XML = 0x8;
    int TOAST= 0x9;

    /** LOG 内容 **/
    String DEFAULT_MESSAGE = "execute";
    String NULL_TIPS = "Log with null object";

    /** JSON 缩进 单位：格 **/
    int JSON_INDENT = 4;

    String LINE_SEPARATOR = System.getProperty("line.separator");

}
