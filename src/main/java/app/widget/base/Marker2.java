package app.widget.base;

/**
 * 标记接口
 */
public interface Marker2 {
    // just a interface
}
