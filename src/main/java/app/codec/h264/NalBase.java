/*
 * Abstract subclass of NalParser that declares no members of its own.
 */
package app.codec.h264;

import dispatch.NalParser;

public abstract class NalBase extends NalParser {
}
