// Stand-in for Flutter's BasicMessageChannel as pigeon uses it: C(message, reply) sends on the named channel.
package x8;

public class b0_2 {
    public qa.f_2 messenger;
    public String name;
    public Object codec;
    /** As the audio output's routing holder: k0 its routing listener (null once removed), Z the
     *  renderer owning the sink, j0 the handler route updates are posted to. */
    public Object k0;
    public Object Z;
    public Object j0;

    public b0_2() {
    }

    public b0_2(qa.f_2 messenger, String name, Object codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void C(Object message, Object reply) {
        messenger.send(name, message, reply);
    }
}
