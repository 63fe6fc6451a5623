// Stand-in for the lanvatia speech-scoring SDK's JsonResult: an evaluation result, whose toString() is its JSON text.
package com.lanvatia.cube.output;

public class JsonResult {
    private final String json;

    public JsonResult(String json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json;
    }
}
