// Stand-in for the MATLAB Runtime's javabuilder API.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

public interface MWCtfSource
{
    // The named MATLAB file of the component, or null where the source lacks it.
    InputStream open(String fileName) throws IOException;
}
