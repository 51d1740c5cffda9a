// Stand-in for CameraX's ImageProxy: B its image info, close releases it.
package f0;

public interface g1_2 extends AutoCloseable {
    a1_2 B();

    @Override
    void close();
}
