package BriviTro;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * Static-only factory for the BriviTro MCR; the component name and ID are fixed for every instance
 * it creates.
 */
public class BriviTroMCRFactory
{    
    // Unique identifier of the component
    private static final String sComponentId = "TestMatlab_9C6191F1F576305CF5C3CEBA070A2A01";
    
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE, 
            new MWCtfClassLoaderSource(BriviTroMCRFactory.class) 
        );
    
    // Private constructor to prevent instantiation.
    private BriviTroMCRFactory() {}
    
    
    /**
     * Static factory method to create and return a new instance of the
     * BriviTro MCR.
     *
     * @param componentOptions Options to use when creating the MCR.
     * @see MWComponentOptions
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions)
    throws MWException
    {   
        // If the MWComponentOptions specify a null CTF source, just use the
        // default CTF source (which is loaded through the class loader of
        // this class).
        MWComponentOptions newComponentOptions = null;
        // Only a null CTF source is replaced; a caller-supplied source is passed through
        // unchanged. A null componentOptions throws here.
        if (null == componentOptions.getCtfSource())
        {
            // Work on a new options object so the caller's options keep their null source.
            newComponentOptions = new MWComponentOptions(componentOptions);
            newComponentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        else
        {
            newComponentOptions = componentOptions;
        }

        return MWMCR.newInstance(
            newComponentOptions, 
            BriviTroMCRFactory.class, 
            sComponentName, 
            sComponentId,
            new int[]{8,0,0});
    }
        
    
    /**
     * Static factory method to create and return a new instance of the
     * BriviTro MCR.
     *
     * @see MWComponentOptions
     */
    public static MWMCR newInstance() throws MWException
    {
        // The default options already carry a non-null class-loader source, so they pass through
        // without copying.
        return newInstance(sDefaultComponentOptions);
    }
    
    /**
     * Declared after its use, which is fine for a compile-time String constant.
     */
    private static final String sComponentName = "BriviTro";
}
