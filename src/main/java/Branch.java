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
			Integer tmpInt = new Integer(0);
			cChildren = tmpInt.valueOf(str.substring(i1+1,i2)).intValue();
			cText = str.substring(i2+1);
			return true;
		}
	}
	
	
	public String branchToStr() {
		String retStr = new String();
		retStr = cHierarchy+","+String.valueOf(cChildren)+","+cText;
		return retStr;
	}

}
