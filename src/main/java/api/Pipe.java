/*
 * Merges FlagEvaluator and Combiner into one type without adding members.
 */
package api;

import app.viewmodel.spi.Combiner;

public interface Pipe extends FlagEvaluator, Combiner {

}
