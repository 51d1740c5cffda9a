// Stand-in for Kotlin's CoroutineSingletons under its shrunk name: COROUTINE_SUSPENDED is the
// marker of a suspended call (ob.c_2 and ic.m0_2 translate it to and from kotlin-stdlib's marker).
package nb;

public enum a_2 {
    COROUTINE_SUSPENDED
}
