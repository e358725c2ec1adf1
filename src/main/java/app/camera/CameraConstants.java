package app.camera;

/**
 * 相机常量类
 * 用于存储相机参数的取值常量
 */
public abstract class CameraConstants {

    /** 0字节常量 */
    public static final Byte ZERO_BYTE = Byte.valueOf((byte) 0);

    /** 2字节常量 */
    public static final Byte TWO_BYTE = Byte.valueOf((byte) 2);

    /** 整数1常量 */
    public static final Integer INT_ONE = 1;

    /** 整数0常量 */
    public static final Integer INT_ZERO = 0;
}
