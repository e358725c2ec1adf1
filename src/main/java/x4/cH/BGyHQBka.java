package x4.cH;

public final class BGyHQBka {
    public static String QTOt = "UNSPEC61";
}
