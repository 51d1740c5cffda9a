// Stand-in for the push-message payload an events.Event carries (a plain value).
package c8;

public class b_2 {
}
