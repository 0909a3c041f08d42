package BriviTro;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

 public class matlabadd extends MWComponentInstance<matlabadd>
 {
    /**
     * @param mcr MCR used by this instance of the component
     * @throws MWException if an error occurs
     */
    private matlabadd(MWMCR mcr) throws MWException
    {
        super(mcr);
        // add this to sInstances
        synchronized(matlabadd.class) {
            // Registration happens only after the superclass constructor succeeds, so a failing
            // constructor leaves nothing in sInstances.
            sInstances.add(this);
        }
    }

    /**
     * Constructs a new instance of the matlabadd component.
     * @throws MWException if an error occurs
     */
    public matlabadd() throws MWException
    {
        // Uses the factory defaults, which extract to the cache and load the archive through the
        // factory's class loader.
        this(BriviTroMCRFactory.newInstance());
    }

    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // The same directory serves as both the CTF source and the extraction location.
        return new MWComponentOptions(new MWCtfExtractLocation(path),
                                      new MWCtfDirectorySource(path));
    }
    
    /**
     * @param path Path to CTF Archive
     * @throws MWException if an error occurs
     */
    public matlabadd(String path) throws MWException
    {
        this(BriviTroMCRFactory.newInstance(getPathToComponentOptions(path)));
    }

    /**
     * @param componentOptions Options to use when creating the MCR
     * @throws MWException if an error occurs
     */
    public matlabadd(MWComponentOptions componentOptions) throws MWException
    {
        this(BriviTroMCRFactory.newInstance(componentOptions));
    }

    /**
     * Frees native resources associated with this object
     */
    @Override
    public void dispose()
    {
        try {
            super.dispose();
        }

        finally {
            // Removal sits in finally so the instance leaves the set even if the native dispose
            // throws.
            synchronized(matlabadd.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * Invoke the JavaBuilder main-like function
     *
     * @param args command line arguments
     */
    public static void main(String[] args) {
        try {
            MWMCR mcr = BriviTroMCRFactory.newInstance();
            mcr.runMain( sAddSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * Disposes of all instances of this component
     */
    public static void disposeAllInstances()
    {
        synchronized(matlabadd.class) {
            // Iterate over a copy, because each dispose removes itself from sInstances and would
            // break iteration of the live set. The lock is reentrant, so those nested synchronized
            // blocks don't deadlock.
            for (Disposable d : sInstances.toArray(new Disposable[0]))
                d.dispose();
            sInstances.clear();
        }
    }

    /**
     * Invokes the MATLAB function add.
     *
     * @param lhs list receiving the outputs
     * @param rhs list of inputs
     */
    public void add(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sAddSignature);
    }

    /*
     * @see #add(List, List)
     */
    public void add(Object[] lhs, Object[] rhs) throws MWException
    {
        // Outputs are written through the fixed-size list view into the caller's lhs array.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs),
                    sAddSignature);
    }

    /*
     * @see #add(List, List)
     */
    public Object[] add(int numArgsOut, Object... rhs)
        throws MWException
    {
        // Arrays.asList is backed by this array, so outputs written by invoke land in results. The
        // signature allows at most one output.
        Object[] results = new Object[numArgsOut];
        Object[] args = MWMCR.getRhsCompat(rhs, sAddSignature);
        fMCR.invoke(Arrays.asList(results), args, sAddSignature);
        return results;
    }

    /**
      * Maintain a list of currently existing instances so that they
      * are available to be disposed if necessary
      */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

    /**
     * Component's function signatures
     */
    private static final MWFunctionSignature sAddSignature =
            new MWFunctionSignature(/* max outputs = */ 1,
                                    /* has varargout = */ false,
                                    /* function name = */ "add",
                                    /* max inputs = */ 2,
                                    /* takes varargin = */ false);
}
