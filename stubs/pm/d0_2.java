package pm;

/** Stand-in for Flutter's RenderMode (shrunk name pm.d0_2): how a Flutter view would draw. */
public enum d0_2 {
    surface,
    texture,
    image
}
