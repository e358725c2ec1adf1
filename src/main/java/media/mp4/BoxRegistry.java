/*
 * Maps four-character box codes to box classes; registering a code again replaces its class.
 */
package media.mp4;

import java.util.HashMap;

public abstract class BoxRegistry {
	 public final HashMap<String, Class> boxClasses;
	    
	    public BoxRegistry(){
	        boxClasses = new HashMap<String, Class>();
	    }

	    public final void registerBox(Class clazz, String fourcc) {
	        boxClasses.put(fourcc, clazz);
	    }
}
