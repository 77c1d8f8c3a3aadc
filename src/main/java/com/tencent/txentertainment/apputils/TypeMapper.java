/*
 * Translates one set of integer type codes into another, two inputs per output, with 0 for any
 * code not listed.
 */
package com.tencent.txentertainment.apputils;

public class TypeMapper {

    /**
     * For example 5 maps to 2 and 10 maps to 4, while 4 and negative codes fall to the default 0.
     */
    public static int mapType(int type){
        int typeResult = 0;
        switch (type){
            case 1:
            case 5:
                typeResult = 2;
                break;
            case 2:
            case 8:
                typeResult = 3;
                break;
            case 3:
            case 10:
                typeResult = 4;
                break;
            case 6:
            case 7:
                typeResult = 8;
                break;
            case 9:
            case 11:
                typeResult = 5;
                break;
            default:
                typeResult = 0;
        }
        return typeResult;
    }
}
