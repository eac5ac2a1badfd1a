// Stand-in for the JSON and HTTP helpers of the Tencent map SDK (com.tencent.map.tools), which
// ship inside its native-engine package.
package com.tencent.map.tools.json;

/** Base of the service's response models; the fields are filled from JSON by name. */
public abstract class JsonComposer {
}
