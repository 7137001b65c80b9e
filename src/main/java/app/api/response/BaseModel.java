/*
 * Empty abstract base that marks response subclasses as Java Serializable.
 */
package app.api.response;

import java.io.Serializable;

public abstract class BaseModel implements Serializable {
}
