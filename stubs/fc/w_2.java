// Stand-in for kotlinx.coroutines.CoroutineScope under its shrunk name: any scope of the served
// kotlinx-coroutines (a lambda giving its context) serves.
package fc;

public interface w_2 extends kotlinx.coroutines.CoroutineScope {
}
