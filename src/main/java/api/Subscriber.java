/*
 * Merges Receiver and Component into one type without adding members.
 */
package api;

import common.Component;

public interface Subscriber extends Receiver, Component {

}
