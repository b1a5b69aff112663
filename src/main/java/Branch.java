/**
 * Holds one outline node (hierarchy path, child count, text) and converts it to and from the
 * record form "hierarchy,children,text"; parsing splits only at the first two commas, so the text
 * may contain commas.
 */
class Branch {
	public String cHierarchy;
	public int cChildren;
	public String cText;
	
	/* Constructor */
	public Branch(){
		cHierarchy = "";
		cChildren = 0;
		cText = "";
	}
	
	
	public boolean strToBranch(String str) {
		if (str.compareTo("")==0){
			return false;
		} else {
			int i1 = str.indexOf(",");
			cHierarchy = str.substring(0,i1);
			int i2 = str.indexOf(",",i1+1);
			cChildren = Integer.parseInt(str.substring(i1+1,i2));
			cText = str.substring(i2+1);
			return true;
		}
	}
	
	
	public String branchToStr() {
		return cHierarchy+","+String.valueOf(cChildren)+","+cText;
	}

}
