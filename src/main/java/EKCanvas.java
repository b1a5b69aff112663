/*
 * Splash screen that draws an image centred on black, then after about two seconds hands control
 * back to PBlock through backPaint.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class EKCanvas extends Canvas implements Runnable {

	public Display display;
	PBlock pbl;


	boolean firstTime = true;

	public EKCanvas(Display display, PBlock pbl) {
		super();
		this.pbl = pbl;
		this.display = display;
	}
	
	void start() {
		this.display.setCurrent( this );
		this.repaint();
	}
	

	public void paint( Graphics g ) {
		g.setColor( 0, 0, 0 );
		g.fillRect( 0, 0, getWidth(), getHeight() );
		Image img = null;
		// load the splash image
		try {
			img = Image.createImage( "/pblock.jpg" );
		} catch( Exception exception ) {
		}
		
		g.drawImage( img, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER );

        // The first paint queues run() via callSerially; run clears firstTime and repaints, so the
        // second paint calls goBack instead.
        if ( firstTime ) {
            //schedule this object to  run. When ready it will run run()
        	this.display.callSerially( this );
        } else {
        	goBack();
        }
	}
	
	public void run() {
		// callSerially runs this on the event thread, so the busy-wait blocks the UI for the whole
		// delay.
		int start = ( int )System.currentTimeMillis();
		// busy-wait for two seconds
		while ( ( int ) ( System.currentTimeMillis() - start ) < 2000 ) {}
		firstTime = false;
		this.repaint();
	}
	
	public void goBack() {
		pbl.backPaint();
	}
	
}
